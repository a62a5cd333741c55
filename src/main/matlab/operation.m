function result = operation(a, b)
% Adds a and b. A char argument (a standalone run passes its command-line
% words as text) is read as a number first.
if ischar(a)
    a = str2num(a);
end
if ischar(b)
    b = str2num(b);
end
result = a + b
